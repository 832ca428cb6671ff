/*
 * Carries three String values with the rectangle_ prefix, each read and written through its own
 * getter and setter without checks, so every value stays null until it is set and is returned
 * exactly as stored.
 */
package com.talnetor.djl.network.model;

public class HomeModelData {

    private String rectangle_data;
    private String rectangle_image;
    private String rectangle_type;

    public String getRectangle_data() {
        return rectangle_data;
    }

    public void setRectangle_data(String rectangle_data) {
        this.rectangle_data = rectangle_data;
    }

    public String getRectangle_image() {
        return rectangle_image;
    }

    public void setRectangle_image(String rectangle_image) {
        this.rectangle_image = rectangle_image;
    }

    public String getRectangle_type() {
        return rectangle_type;
    }

    public void setRectangle_type(String rectangle_type) {
        this.rectangle_type = rectangle_type;
    }
}
