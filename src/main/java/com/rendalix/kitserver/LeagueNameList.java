package com.rendalix.kitserver;

/**
 * The drawable prefix of each league, in the order LeaguesRecyclerView lists them; a club's logo
 * is the drawable named prefix_club.
 */
public class LeagueNameList {

    public static final String[] Names = {
            "liga", "premierleague", "seriea", "bundes", "others", "africa", "csf", "brasileirao"
    };
}
