/*
 * Orders FileItem objects by byte size, ascending unless the shared FileUtils.descending flag is
 * set, in which case the subtraction is reversed.
 */
package com.drabevan.sarda.TheoryPapers.Utils;

import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;

import java.util.Comparator;

class FileDateComparator2 implements Comparator<FileItem> {
        @Override
        public int compare(FileItem g1, FileItem g2) {
            long diff;
            // The static flag is read on every compare, so it must not change while a sort is
            // running or the ordering becomes inconsistent.
            if(!FileUtils.descending) {
                diff = g1.getSize() - g2.getSize();
            } else {
                diff = g2.getSize() - g1.getSize();
            }

            // Only the sign of the difference is kept, so sizes 300 and 100 compare as 1 rather
            // than 200.
            if (diff < 0) {
                return -1;
            } else if (diff > 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }
