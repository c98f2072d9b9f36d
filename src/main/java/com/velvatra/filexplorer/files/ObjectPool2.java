/*
 * Keeps objects in an array used as a stack. accepts adds at the top until the array is full, then
 * returns false, and a nonzero kind also throws if that exact reference is already stored. obtain
 * removes and returns the top element, or null when empty. push is a separate append that grows
 * the array and never refuses. The no-argument constructor leaves items null, so push must
 * allocate the array before accepts runs.
 */
package com.velvatra.filexplorer.files;

public class ObjectPool2 implements ObjectPool
{
	public int size;
	// 0: plain pool, other: pool that rejects objects already in it
	public final int kind;
	public Object[] items;
	
	@Override
	public boolean accepts(Object object)
	{
		switch (kind)
		{
			case 0:
				if (this.size < this.items.length)
				{
					this.items[size] = object;
					this.size = (size + 1);
					return true;
				}
				return false;
			default:
				// The check uses ==, so an equal but distinct object is still accepted.
				boolean inPool = false;
				for (int index = 0; index < size; index++)
				{
					if (this.items[index] == object)
					{
						inPool = true;
						break;
					}
				}
				if (inPool)
				{
					throw new IllegalStateException("Already in the pool!");
				}
				if (this.size < this.items.length)
				{
					this.items[size] = object;
					this.size = (this.size + 1);
					return true;
				}
				return false;
		}
	}
	
	@Override
	public Object obtain()
	{
		switch (kind)
		{
			case 0:
				if (this.size > 0)
				{
					int lastIndex = this.size - 1;
					Object instance = this.items[lastIndex];
					// Nulling the slot stops the pool from holding on to the removed object.
					this.items[lastIndex] = null;
					this.size = lastIndex;
					return instance;
				}
				return null;
			default:
				if (this.size > 0)
				{
					int lastIndex = this.size - 1;
					Object instance = this.items[lastIndex];
					this.items[lastIndex] = null;
					this.size = lastIndex;
					return instance;
				}
				return null;
		}
	}
	
	public ObjectPool2()
	{
		this.kind = 2;
	}

	public ObjectPool2(int maxSize, int kind)
	{
		this.kind = kind;
		switch (kind)
		{
			case 1:
				// Both branches reject sizes below 1, whatever the kind.
				if (maxSize <= 0)
				{
					throw new IllegalArgumentException("The max pool size must be > 0");
				} else
				{
					this.items = new Object[maxSize];
				}
				break;
			default:
				if (maxSize <= 0)
				{
					throw new IllegalArgumentException("The max pool size must be > 0");
				} else
				{
					this.items = new Object[maxSize];
				}
				break;
		}
	}
	
	// Appends an object, growing the backing array by a quarter when it is full
	public final void push(Object object)
	{
		int oldSize = this.size;
		Object[] oldItems = this.items;
		if (oldItems == null)
		{
			oldItems = new Object[16];
			this.items = oldItems;
		} else if (oldSize == oldItems.length)
		{
			// A full array of 16 grows to 20, and one of 3 grows to 4, because the increment is at
			// least 1.
			Object[] newItems = new Object[Math.max(oldSize >> 2, 1) + oldSize];
			System.arraycopy(oldItems, 0, newItems, 0, oldSize);
			this.items = newItems;
			oldItems = newItems;
		}
		oldItems[oldSize] = object;
		this.size = (oldSize + 1);
	}
}
