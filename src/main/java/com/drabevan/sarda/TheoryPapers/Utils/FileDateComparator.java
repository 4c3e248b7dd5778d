/*
 * Orders files by last-modified time, newest first unless the shared FileUtils.descending flag is
 * set. The long difference is reduced to its sign rather than cast to int.
 */
package com.drabevan.sarda.TheoryPapers.Utils;

import java.io.File;
import java.util.Comparator;

class FileDateComparator implements Comparator<File> {

    @Override
    public int compare(File fileItem1 , File fileItem2){
        long rst;
        // Example: times 100 and 200 give rst 100, so the method returns 1 and the newer second
        // file sorts first.
        if(!FileUtils.descending) rst=fileItem2.lastModified()-fileItem1.lastModified();
        else rst=fileItem1.lastModified()-fileItem2.lastModified();
        if(rst<0)return  -1 ;
        else if(rst>0) return 1;
        else return 0;
    }
}
