package com.lzy.okgo.model;

import java.io.Serializable;

/**
 * The app's JSON envelope: every response model extends it and adds its own payload.
 */
public class BaseResponse implements Serializable {
    public int status;
    public String message;
}
