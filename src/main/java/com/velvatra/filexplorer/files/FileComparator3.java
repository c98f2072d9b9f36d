/*
 * Comparator for phoneStorageFiles that orders items by the file name or size at each storage
 * path; the case index picks the order: 0 name ascending, 1 name descending, 2 size ascending, any
 * other value size descending. Names compare ignoring letter case, and sizes are read with
 * File.length on every comparison.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.util.Comparator;

public final class FileComparator3 implements Comparator {
    public final int caseIndex;

    public FileComparator3(int i) {
        this.caseIndex = i;
    }

    public final int compareFiles(phoneStorageFiles phonestoragefiles, phoneStorageFiles phonestoragefiles2) {
        switch (this.caseIndex) {
            case 0: {
                File file = new File(phonestoragefiles.getFile_storage_Path());
                File file2 = new File(phonestoragefiles2.getFile_storage_Path());
                // For example, paths ending in "b.txt" and "A.txt" give a positive result, so
                // A.txt comes first.
                if (file.getName() != null && file2.getName() != null) {
                    return file.getName().compareToIgnoreCase(file2.getName());
                }
                return 0;
            }
            case 1:
                // The two arguments are swapped, which reverses the name order.
                return new File(phonestoragefiles2.getFile_storage_Path()).getName().compareToIgnoreCase(new File(phonestoragefiles.getFile_storage_Path()).getName());
            case 2:
                // File.length returns 0 for a missing file, so such entries sort together with
                // empty files.
                return Long.valueOf(new File(phonestoragefiles.getFile_storage_Path()).length()).compareTo(Long.valueOf(new File(phonestoragefiles2.getFile_storage_Path()).length()));
            default:
                return Long.valueOf(new File(phonestoragefiles2.getFile_storage_Path()).length()).compareTo(Long.valueOf(new File(phonestoragefiles.getFile_storage_Path()).length()));
        }
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Every case calls compareFiles, which makes the choice of order by caseIndex itself.
        switch (this.caseIndex) {
            case 0:
                return compareFiles((phoneStorageFiles) obj, (phoneStorageFiles) obj2);
            case 1:
                return compareFiles((phoneStorageFiles) obj, (phoneStorageFiles) obj2);
            case 2:
                return compareFiles((phoneStorageFiles) obj, (phoneStorageFiles) obj2);
            default:
                return compareFiles((phoneStorageFiles) obj, (phoneStorageFiles) obj2);
        }
    }
}
