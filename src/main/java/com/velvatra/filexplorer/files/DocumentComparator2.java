/*
 * Orders Storage_Document_pojo items by file name, ignoring case, or by file size, with the key
 * and direction set by the mode fixed at construction. compare casts both arguments to
 * Storage_Document_pojo and hands them to compareDocuments, which reads the mode again to pick the
 * key and order.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.util.Comparator;

public final class DocumentComparator2 implements Comparator
{
	// 0: name ascending, 1: name descending, 2: size ascending, other: size descending
	public final int mode;
	
	@Override
	public final int compare(Object object1, Object object2)
	{
		switch (mode)
		{
			case 0:
				return this.compareDocuments(((Storage_Document_pojo) object1), ((Storage_Document_pojo) object2));
			case 1:
				return this.compareDocuments(((Storage_Document_pojo) object1), ((Storage_Document_pojo) object2));
			case 2:
				return this.compareDocuments(((Storage_Document_pojo) object1), ((Storage_Document_pojo) object2));
			default:
				return this.compareDocuments(((Storage_Document_pojo) object1), ((Storage_Document_pojo) object2));
		}
	}
	
	/**
	 * Descending modes swap the operands instead of negating the result; for example, sizes 10 and
	 * 20 give a negative value in mode 2, so 10 sorts first, and a positive value in any mode
	 * above 2.
	 */
	public final int compareDocuments(Storage_Document_pojo location1, Storage_Document_pojo location2)
	{
		switch (mode)
		{
			case 0:
				return location1.getDoc_filename().compareToIgnoreCase(location2.getDoc_filename());
			case 1:
				return location2.getDoc_filename().compareToIgnoreCase(location1.getDoc_filename());
			case 2:
				return Long.valueOf(location1.getDoc_file_size()).compareTo(Long.valueOf(location2.getDoc_file_size()));
			default:
				return Long.valueOf(location2.getDoc_file_size()).compareTo(Long.valueOf(location1.getDoc_file_size()));
		}
	}
	
	public DocumentComparator2(int mode)
	{
		this.mode = mode;
	}
}
