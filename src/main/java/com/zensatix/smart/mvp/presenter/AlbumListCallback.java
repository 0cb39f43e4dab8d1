/*
 * Response observer for plain BaseResponse results, constructed with no view and false.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;

import app.net.ResponseObserver;

class AlbumListCallback extends ResponseObserver<BaseResponse> {
	@Override public final void onSuccess(BaseResponse response) {
		throw null;
	}

	protected AlbumListCallback() {
		super(null, false);
	}
}
