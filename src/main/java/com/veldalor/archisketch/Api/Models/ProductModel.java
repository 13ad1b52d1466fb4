package com.veldalor.archisketch.Api.Models;

/**
 * One product row of the product list.
 */
public class ProductModel {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
