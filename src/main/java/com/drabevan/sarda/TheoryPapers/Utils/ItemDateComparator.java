/*
 * Orders FileItems by getLastModified, newest first unless FileUtils.descending is set. Example:
 * 100 and 200 give rst 100, so compare returns 1 and the newer second item sorts first.
 */
package com.drabevan.sarda.TheoryPapers.Utils;

import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;

import java.util.Comparator;

class ItemDateComparator implements Comparator<FileItem> {

    @Override
    public int compare(FileItem fileItem1 , FileItem fileItem2){

        long rst;

        if(!FileUtils.descending)
            rst = fileItem2.getLastModified() - fileItem1.getLastModified();
        else
            rst = fileItem1.getLastModified() - fileItem2.getLastModified();

        if(rst<0)
            return -1;
        else if(rst>0)
            return 1;
        else return 0;
    }
}
