package com.fenretra.heartwish.api;

/**
 * What a screen hears of one request: start() before it goes, success(response) with the whole
 * envelope when the server answers code 200, fail(msg) with the server's msg otherwise (or a
 * network error text), and finish() last in every case.
 */
public abstract class BaseCallback {

    public abstract void start();

    public abstract void success(String response);

    public abstract void fail(String msg);

    public abstract void finish();
}
