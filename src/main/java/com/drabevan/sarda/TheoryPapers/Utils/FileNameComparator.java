/*
 * Orders files by name with case-sensitive String.compareTo. The shared FileUtils.descending flag
 * swaps the operands to reverse the order.
 */
package com.drabevan.sarda.TheoryPapers.Utils;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator<File> {

    @Override
    public int compare(File file1, File file2) {
        if(!FileUtils.descending) return file1.getName().compareTo(file2.getName());
        else return file2.getName().compareTo(file1.getName());
    }
}
