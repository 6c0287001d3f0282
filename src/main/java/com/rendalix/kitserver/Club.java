package com.rendalix.kitserver;

/**
 * One row of the clubs list: the club's name and its logo drawable.
 */
public class Club {

    String name;
    int logo;

    public Club(String name, int logo) {
        this.name = name;
        this.logo = logo;
    }
}
