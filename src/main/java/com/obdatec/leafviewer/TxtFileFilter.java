package com.obdatec.leafviewer;

import java.io.File;
import java.io.FileFilter;

/** Accepts files whose names end in ".txt". */
public final class TxtFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        String at = file.getName();
        p2.d.d("getName(...)", at);
        return at.endsWith(".txt");
    }
}
