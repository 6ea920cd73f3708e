/*
 * The callbacks that DBTask calls, in order: before, in the background, then after.
 */
package com.ypyproductions.net.task;

/**
 * The three steps of a DBTask: before, in the background, and after on the main thread.
 */
public interface IDBTaskListener {
	void onPreExcute();

	void onDoInBackground();

	void onPostExcute();
}
