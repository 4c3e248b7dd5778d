/*
 * Orders media records ascending by the compareTo ordering of their zip codes; the stored activity
 * reference takes no part in the comparison.
 */
package com.drabevan.sarda.Activities;

import com.drabevan.sarda.Models.MediaRecord;

import java.util.Comparator;

class ModelComparator implements Comparator<MediaRecord>
{
    final MainActivity outer;


    ModelComparator(MainActivity mainActivity) {
        this.outer = mainActivity;
    }


    @Override
    public int compare(MediaRecord o1, MediaRecord o2) {
        return o1.getZipCode().compareTo(o2.getZipCode());
    }
}
