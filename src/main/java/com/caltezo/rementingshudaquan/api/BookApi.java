package com.caltezo.rementingshudaquan.api;

/**
 * The books api the presenters are built over.
 */
public class BookApi {
    public static final BookApi instance = new BookApi();
}
