/*
 * Orders files by length in bytes, smallest first unless FileUtils.descending is set. The long
 * difference is reduced to -1, 0 or 1.
 */
package com.drabevan.sarda.TheoryPapers.Utils;

import java.io.File;
import java.util.Comparator;

class FileSizeComparator implements Comparator<File> {

    @Override
    public int compare(File fileItem1, File fileItem2) {
        long sz1 = fileItem1.length();
        long sz2 = fileItem2.length();
        long rst;
        if(!FileUtils.descending) rst = sz1-sz2;
        else rst = sz2 - sz1;
        if(rst<0) return -1;
        else if(rst>0)return 1;
        else return 0;
    }
}
