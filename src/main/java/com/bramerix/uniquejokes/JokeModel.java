package com.bramerix.uniquejokes;

/**
 * One row of joketable, filled field by field by MyDatabase.getJokes().
 */
public class JokeModel {
    public int id;
    public String jokeText;
    public String timestamp;
    public String categoryName;

    public String getJokeText() {
        return jokeText;
    }
}
