/*
 * Callback through which the thumbnail adapters pass the image string a user picked.
 */
package com.weldero.photo.collage.birthdays.adapter;

public interface RvOnItemClickListener {
    void rvOnItemClick(String image);
}
