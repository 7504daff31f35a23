/*
 * Represents a named channel with a selected image number. One Channel equals another, and hashes
 * the same, exactly when their names are equal, so the image is ignored in lists, sets and maps.
 */
package com.sydedex.came.models;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class Channel implements Serializable {
    String name;
    /**
     * New channels start with image 1; unparcelling overwrites it with the stored value.
     */
    private int selectedImage = 1;

    public Channel(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Channel)) return false;

        final Channel channel = (Channel) o;

        return name.equals(channel.name);
    }

    public String getName() {
        return name;
    }

    public int getSelectedImage() {
        return selectedImage;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectedImage(int selectedImage) {
        this.selectedImage = selectedImage;
    }
}
