/*
 * Holds a user's list of liked entries; the constructor stores the given list reference as is.
 */
package de.welsabex.trailer.models;

import java.util.List;

public class User{

    private List<String> mLikes;

    public User(List<String> likes) {
        mLikes = likes;
    }

    public List<String> getLikes() {
        return mLikes;
    }
}
