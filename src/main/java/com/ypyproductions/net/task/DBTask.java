/*
 * Adapts an IDBTaskListener to AsyncTask: onPreExcute runs on the main thread before the work,
 * onDoInBackground on a worker thread, and onPostExcute back on the main thread.
 */
package com.ypyproductions.net.task;

import android.os.AsyncTask;

/**
 * Runs a listener's work off the main thread. A cancelled task does not call onPostExcute.
 */
public class DBTask extends AsyncTask<Void, Void, Void> {

	private final IDBTaskListener mListener;

	public DBTask(IDBTaskListener listener) {
		mListener = listener;
	}

	@Override
	protected void onPreExecute() {
		mListener.onPreExcute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		mListener.onDoInBackground();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		mListener.onPostExcute();
	}
}
