/*
 * Comparator for the app's file lists. sortType picks both the element class and the key, and
 * isDescending swaps the two operands. Types 0, 2 and 5 compare phoneStorageFiles, 1 and 3 compare
 * Images_Pojo, 4 compares Storage_Apk_pojo, and 6 or any other value compares
 * Storage_Document_pojo. compare only dispatches on sortType; the helpers switch on it again to
 * choose the key. Exceptions inside a key comparison are caught and leave the result at 0, so an
 * item whose key cannot be read ties with every other item.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;
import com.velvatra.filexplorer.files.pojo_class.Storage_Apk_pojo;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public final class SortComparator implements Comparator {
    public final Object activity;
    /**
     * Must match the list's element class, because the casts in compare throw ClassCastException
     * for any other type.
     */
    public final int sortType;
    /**
     * When true, every branch compares the second argument against the first, so larger dates come
     * first.
     */
    public final boolean isDescending;

    public SortComparator(Object obj, boolean z, int i) {
        this.sortType = i;
        this.activity = obj;
        this.isDescending = z;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (sortType) {
            case 0:
                // Type 0 and type 5 both reach compareFiles. Type 5 falls to its default arm,
                // which compares getFile_date exactly as case 0 does.
                return compareFiles((phoneStorageFiles) obj, (phoneStorageFiles) obj2);
            case 1:
                // Type 1 compares getPhoto_date as longs. Type 3 falls to the default arm of
                // compareImages, which compares getDate_value instead.
                return compareImages((Images_Pojo) obj, (Images_Pojo) obj2);
            case 2:
                // Type 2 ignores getFile_date and compares the files on disk by the day they were
                // last modified.
                return compareFiles((phoneStorageFiles) obj, (phoneStorageFiles) obj2);
            case 3:
                return compareImages((Images_Pojo) obj, (Images_Pojo) obj2);
            case 4:
                {
                    Storage_Apk_pojo SBAPkClass = (Storage_Apk_pojo) obj;
                    Storage_Apk_pojo SBAPkClass2 = (Storage_Apk_pojo) obj2;
                    int i;
                    try {
                        // Uses the compareTo of getApk_date_time. Any exception, such as a null
                        // date making compareTo fail, makes the pair equal.
                        i = isDescending ? SBAPkClass2.getApk_date_time().compareTo(SBAPkClass.getApk_date_time())
                                : SBAPkClass.getApk_date_time().compareTo(SBAPkClass2.getApk_date_time());
                    } catch (Exception e) {
                        e.printStackTrace();
                        i = 0;
                    }
                    return i;
                }
            case 5:
                return compareFiles((phoneStorageFiles) obj, (phoneStorageFiles) obj2);
            case 6:
                // Types 6 to 11 and every other value reach compareDocuments. Every arm there
                // compares getDoc_file_date as a long, so all these types produce the same order.
                return compareDocuments((Storage_Document_pojo) obj, (Storage_Document_pojo) obj2);
            case 7:
                return compareDocuments((Storage_Document_pojo) obj, (Storage_Document_pojo) obj2);
            case 8:
                return compareDocuments((Storage_Document_pojo) obj, (Storage_Document_pojo) obj2);
            case 9:
                return compareDocuments((Storage_Document_pojo) obj, (Storage_Document_pojo) obj2);
            case 10:
                return compareDocuments((Storage_Document_pojo) obj, (Storage_Document_pojo) obj2);
            case 11:
                return compareDocuments((Storage_Document_pojo) obj, (Storage_Document_pojo) obj2);
            default:
                return compareDocuments((Storage_Document_pojo) obj, (Storage_Document_pojo) obj2);
        }
    }

    /**
     * Boxes both dates with Long.valueOf and compares them. For example, dates 1000 and 2000 give
     * -1 in ascending order and 1 in descending order. A caught exception leaves i at 0.
     */
    public final int compareDocuments(Storage_Document_pojo SBDocumentData, Storage_Document_pojo SBDocumentData2) {
        int i = 0;
        switch (this.sortType) {
            case 6:
                try {
                    if (this.isDescending) {
                        i = Long.valueOf(SBDocumentData2.getDoc_file_date()).compareTo(Long.valueOf(SBDocumentData.getDoc_file_date()));
                    } else {
                        i = Long.valueOf(SBDocumentData.getDoc_file_date()).compareTo(Long.valueOf(SBDocumentData2.getDoc_file_date()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return i;
            case 7:
                try {
                    if (this.isDescending) {
                        i = Long.valueOf(SBDocumentData2.getDoc_file_date()).compareTo(Long.valueOf(SBDocumentData.getDoc_file_date()));
                    } else {
                        i = Long.valueOf(SBDocumentData.getDoc_file_date()).compareTo(Long.valueOf(SBDocumentData2.getDoc_file_date()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return i;
            case 8:
                try {
                    if (this.isDescending) {
                        i = Long.valueOf(SBDocumentData2.getDoc_file_date()).compareTo(Long.valueOf(SBDocumentData.getDoc_file_date()));
                    } else {
                        i = Long.valueOf(SBDocumentData.getDoc_file_date()).compareTo(Long.valueOf(SBDocumentData2.getDoc_file_date()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return i;
            case 9:
                try {
                    if (this.isDescending) {
                        i = Long.valueOf(SBDocumentData2.getDoc_file_date()).compareTo(Long.valueOf(SBDocumentData.getDoc_file_date()));
                    } else {
                        i = Long.valueOf(SBDocumentData.getDoc_file_date()).compareTo(Long.valueOf(SBDocumentData2.getDoc_file_date()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return i;
            case 10:
                try {
                    if (this.isDescending) {
                        i = Long.valueOf(SBDocumentData2.getDoc_file_date()).compareTo(Long.valueOf(SBDocumentData.getDoc_file_date()));
                    } else {
                        i = Long.valueOf(SBDocumentData.getDoc_file_date()).compareTo(Long.valueOf(SBDocumentData2.getDoc_file_date()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return i;
            case 11:
                try {
                    if (this.isDescending) {
                        i = Long.valueOf(SBDocumentData2.getDoc_file_date()).compareTo(Long.valueOf(SBDocumentData.getDoc_file_date()));
                    } else {
                        i = Long.valueOf(SBDocumentData.getDoc_file_date()).compareTo(Long.valueOf(SBDocumentData2.getDoc_file_date()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return i;
            default:
                try {
                    if (this.isDescending) {
                        i = Long.valueOf(SBDocumentData2.getDoc_file_date()).compareTo(Long.valueOf(SBDocumentData.getDoc_file_date()));
                    } else {
                        i = Long.valueOf(SBDocumentData.getDoc_file_date()).compareTo(Long.valueOf(SBDocumentData2.getDoc_file_date()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return i;
        }
    }

    public final int compareFiles(phoneStorageFiles SBFileClass, phoneStorageFiles SBFileClass2) {
        // Case 0 and the default arm use the same getFile_date comparison and both return 0 on
        // failure; case 0 only reads the exception message, while the default prints the stack
        // trace.
        int i = 0;
        switch (this.sortType) {
            case 0:
                try {
                    i = this.isDescending ? SBFileClass2.getFile_date().compareTo(SBFileClass.getFile_date())
                            : SBFileClass.getFile_date().compareTo(SBFileClass2.getFile_date());
                } catch (Exception e) {
                    e.getMessage();
                }
                return i;
            case 2:
                {
                    // Formatting to dd/MM/yyyy and parsing back drops the time of day. For
                    // example, 10:15 and 23:40 on the same day both become that day's midnight and
                    // compare equal.
                    File file = new File(SBFileClass.getFile_storage_Path());
                    File file2 = new File(SBFileClass2.getFile_storage_Path());
                    // compares by calendar day only
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    // lastModified returns 0 for a file that does not exist, so such a file
                    // formats as the epoch day. Days are cut in the device's default time zone.
                    String format = simpleDateFormat.format(Long.valueOf(file.lastModified()));
                    String format2 = simpleDateFormat.format(Long.valueOf(file2.lastModified()));
                    Date firstDate = null;
                    Date secondDate = null;
                    try {
                        Date parsedFirst = simpleDateFormat.parse(format);
                        try {
                            secondDate = simpleDateFormat.parse(format2);
                        } catch (ParseException e2) {
                            e2.printStackTrace();
                        }
                        firstDate = parsedFirst;
                    } catch (ParseException e3) {}
                    // Date.compareTo orders by milliseconds, so two files changed on the same day
                    // return 0.
                    return this.isDescending ? secondDate.compareTo(firstDate) : firstDate.compareTo(secondDate);
                }
            default:
                try {
                    if (this.isDescending) {
                        i = SBFileClass2.getFile_date().compareTo(SBFileClass.getFile_date());
                    } else {
                        i = SBFileClass.getFile_date().compareTo(SBFileClass2.getFile_date());
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return i;
        }
    }

    public final int compareImages(Images_Pojo SBImagesClass, Images_Pojo SBImagesClass2) {
        // Case 1 compares getPhoto_date as longs. Every other type reaching here, namely 3, uses
        // the compareTo of getDate_value. A caught exception leaves the result at 0.
        int i = 0;
        switch (this.sortType) {
            case 1:
                try {
                    if (this.isDescending) {
                        i = Long.valueOf(SBImagesClass2.getPhoto_date()).compareTo(Long.valueOf(SBImagesClass.getPhoto_date()));
                    } else {
                        i = Long.valueOf(SBImagesClass.getPhoto_date()).compareTo(Long.valueOf(SBImagesClass2.getPhoto_date()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return i;
            default:
                try {
                    if (this.isDescending) {
                        i = SBImagesClass2.getDate_value().compareTo(SBImagesClass.getDate_value());
                    } else {
                        i = SBImagesClass.getDate_value().compareTo(SBImagesClass2.getDate_value());
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return i;
        }
    }

}
