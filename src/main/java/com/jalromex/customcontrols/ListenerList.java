package com.jalromex.customcontrols;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Simple class meant to make it easy to keep a track of the listeners.
 *
 * @param <L> The type of Listener being stored.
 */
class ListenerList<L>
{
	private List<L> listenerList;

	ListenerList()
	{
		listenerList = new ArrayList<>();
	}

	public void add(L l)
	{
		listenerList.add(l);
	}

	/**
	 * Passes every registered listener, taken from a copy of the list, to the given FireHandler<L>.
	 *
	 * @param method The FireHandler<L> called for each listener
	 */
	public void fireEvent(FireHandler<L> method)
	{
		// Iterating a copy lets a listener add or remove listeners during dispatch without a
		// ConcurrentModificationException.
		ArrayList array = new ArrayList(listenerList);

		for (Iterator iterator = array.iterator(); iterator.hasNext();)
		{
			L l = (L) iterator.next();
			method.fireEvent(l);
		}
	}

	public void remove(L l)
	{
		listenerList.remove(l);
	}

	/**
	 * This is the live list, so changes to it affect later fireEvent calls.
	 */
	public List<L> getListenerList()
	{
		return listenerList;
	}

	/**
	 * Interface to be used with the fireEvent method
	 *
	 * @param <H> The type of Listener being handled.
	 */
	public interface FireHandler<H>
	{
		void fireEvent(H instance);
	}
}
