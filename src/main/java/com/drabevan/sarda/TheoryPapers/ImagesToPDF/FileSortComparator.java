package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import com.drabevan.sarda.TheoryPapers.Utils.FileUtils;

import java.io.File;
import java.util.Comparator;

// Orders the PDF list by the comparator chosen in the activity, by date when none is chosen.
class FileSortComparator implements Comparator<File> {
    final MainActivityPdf activity;

    FileSortComparator(MainActivityPdf mainActivityPdf) {
        this.activity = mainActivityPdf;
    }

    @Override
    public int compare(File file1, File file2) {
        Comparator<File> comparator = this.activity.sortComparator != null
                ? this.activity.sortComparator : FileUtils.fileDateComparator();
        return comparator.compare(file1, file2);
    }
}
