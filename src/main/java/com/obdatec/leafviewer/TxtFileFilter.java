/*
 * The match is case-sensitive and checks only the name, so "A.TXT" is rejected while a directory
 * named "x.txt" is accepted.
 */
package com.obdatec.leafviewer;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;

/** Accepts files whose names end in ".txt". */
public final class TxtFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        String at = file.getName();
        Intrinsics.checkNotNullExpressionValue(at, "getName(...)");
        return at.endsWith(".txt");
    }
}
