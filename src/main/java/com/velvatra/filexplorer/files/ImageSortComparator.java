/*
 * Sorts Images_Pojo items by a mode set in the constructor: 0 orders by file name A to Z ignoring
 * case, 1 by name Z to A, 2 by size from smallest, and any other value by size from largest.
 * compare casts its arguments and delegates to compareImages.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;

import java.util.Comparator;

public final class ImageSortComparator implements Comparator {
    
    public final int sortType;
    
    public ImageSortComparator(int i){ 
        this.sortType = i;
    }
    
    public final int compareImages(Images_Pojo opt1, Images_Pojo opt2){
        // Remains 0 if either file name is null, so in modes 0 and 1 a nameless image ties with
        // everything.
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
                // Example: sizes 100 and 300 in mode 2 return a negative value, so the 100 item
                // sorts first; other modes beyond 2 reverse that.
                return Long.valueOf(opt1.getSize_value()).compareTo(Long.valueOf(opt2.getSize_value()));
            default:
                return Long.valueOf(opt2.getSize_value()).compareTo(Long.valueOf(opt1.getSize_value()));
        }
        return result;
    }
  
    @Override
    public final int compare(Object opt1, Object opt2) {
        // All branches are identical; the mode only matters inside compareImages.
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
