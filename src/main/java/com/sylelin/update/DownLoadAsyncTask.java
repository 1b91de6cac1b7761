/*
 * Runs a CDownLoad in the background with the first execute argument and the fixed directory, and
 * shows a progress dialog on the UI thread from start to finish. Progress from the worker reaches
 * the dialog through publishProgress, and the Boolean result decides whether a failure toast
 * appears.
 */
package com.sylelin.update;

import android.os.AsyncTask;

import com.sylelin.qp.entity.ProgressDialog;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.util.QPUtil;

/**
 * 后台下载新版本: 显示进度对话框, 用CDownLoad下载(成功后CDownLoad打开安装程序), 结束后关闭对话框, 失败时提示
 */
public class DownLoadAsyncTask extends AsyncTask<String, Object, Boolean> {
	/** SD卡下保存安装包的目录 */
	private static final String DOWNLOAD_DIR = "ttzft";

	private QPScene mScene;
	private ProgressDialog mDialog;

	public DownLoadAsyncTask(QPScene scene) {
		mScene = scene;
	}

	@Override
	protected void onPreExecute() {
		// The dialog is made here, on the UI thread, before doInBackground starts, so it already
		// exists when onProgressUpdate runs.
		mDialog = new ProgressDialog(mScene);
		mDialog.show();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		// 进度经publishProgress转到主线程再更新对话框
		return new CDownLoad(new CDownLoad.IDownLoadProgress() {
			@Override
			public void setMax(long max) {
				publishProgress(max);
			}

			@Override
			public void onUpdate(int progress, String msg) {
				publishProgress(progress, msg);
			}
		}).StartDownLoad(params[0], DOWNLOAD_DIR);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// The number of values tells the two kinds apart: one Long is the maximum, while two
		// values are the progress and a message. The Long is unboxed and then narrowed to int.
		if (values.length == 1) {
			mDialog.setMax((int) (long) (Long) values[0]);
		} else {
			mDialog.onUpdate((Integer) values[0], (String) values[1]);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		mDialog.dismiss();
		if (!result) {
			QPUtil.ToastShow("下载新版本失败", 500);
		}
	}
}
