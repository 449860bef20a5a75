package com.music.ring.net;

import androidx.lifecycle.Observer;

import base.mvvm.live.data.ResponseHolder;

/**
 * Observer of a repository call: onSuccess with the answer when the server sent data, else
 * onFailure with its code and message.
 */
public abstract class ApiObserver<T> implements Observer<ResponseHolder> {

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(ResponseHolder holder) {
        Response<T> response = holder == null ? null : (Response<T>) holder.response;
        if (response != null && response.code == 0 && response.getData() != null) {
            onSuccess(response);
        } else {
            onFailure(response == null ? -1 : response.code, response == null ? null : response.msg);
        }
    }

    public abstract void onSuccess(Response<T> t);

    public abstract void onFailure(int code, String msg);
}
