package com.rendalix.kitserver;

/**
 * One row of the leagues list: its background drawable, its symbol drawable and its name.
 */
public class League {

    int background;
    int sym;
    String name;

    public League(int background, int sym, String name) {
        this.background = background;
        this.sym = sym;
        this.name = name;
    }
}
