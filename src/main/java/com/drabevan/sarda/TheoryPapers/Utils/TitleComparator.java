/*
 * Orders FileItems by name with case-sensitive String.compareTo. FileUtils.descending swaps the
 * operands to reverse the order.
 */
package com.drabevan.sarda.TheoryPapers.Utils;

import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;

import java.util.Comparator;

class TitleComparator implements Comparator<FileItem> {

    @Override
    public int compare(FileItem fileItem1 , FileItem fileItem2){
        if(!FileUtils.descending)return fileItem1.getName().compareTo(fileItem2.getName());
        else return fileItem2.getName().compareTo(fileItem1.getName());
    }
}
