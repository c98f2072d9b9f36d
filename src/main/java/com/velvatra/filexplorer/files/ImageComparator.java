/*
 * Orders Images_Pojo items by a mode chosen at construction: 0 by photo file name ascending
 * ignoring case, 1 by name descending, 2 by size ascending, and any other value by size
 * descending. compare casts both arguments and hands them to compareImages.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;

import java.util.Comparator;

public final class ImageComparator implements Comparator {
    
    public final int sortType;
    
    public ImageComparator(int i){ 
        this.sortType = i;
    }
    
    public final int compareImages(Images_Pojo opt1, Images_Pojo opt2){
        // Stays 0 when either name is null, so in the name modes such an item compares equal to
        // every other item.
        int result = 0;
        switch(sortType) {
            case 0:
                if(opt1.getPhoto_fileName() != null && opt2.getPhoto_fileName() != null)
                    result = opt1.getPhoto_fileName().compareToIgnoreCase(opt2.getPhoto_fileName());
            break;
            case 1:
                if(opt1.getPhoto_fileName() != null && opt2.getPhoto_fileName() != null)
                    result = opt2.getPhoto_fileName().compareToIgnoreCase(opt1.getPhoto_fileName());
            break;
            case 2:
                // Example: sizes 500 and 200 in mode 2 give a positive result, placing the 200
                // item first; the default branch swaps the operands and places it last.
                return Long.valueOf(opt1.getSize_value()).compareTo(Long.valueOf(opt2.getSize_value()));
            default:
                return Long.valueOf(opt2.getSize_value()).compareTo(Long.valueOf(opt1.getSize_value()));
        }
        return result;
    }
  
    @Override
    public final int compare(Object opt1, Object opt2) {
        // Every branch makes the same call; the mode is applied inside compareImages.
        switch (sortType){
            case 0:
                return compareImages((Images_Pojo)opt1, (Images_Pojo)opt2);
            case 1:
                return compareImages((Images_Pojo)opt1, (Images_Pojo)opt2);
            case 2:
                return compareImages((Images_Pojo)opt1, (Images_Pojo)opt2);
            default:
                return compareImages((Images_Pojo)opt1, (Images_Pojo)opt2);
        }
    }
}
