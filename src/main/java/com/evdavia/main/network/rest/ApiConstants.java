/*
 * Static holder for the analytics event names and for shared mutable state: a burger-menu click
 * flag and the signed-in user's tokens, which other code sets and reads.
 */
package com.evdavia.main.network.rest;

public class ApiConstants {

    // analytics event names
    public static final String EVENT_NAME_LOGIN = "Login";
    public static final String EVENT_NAME_FOOTER_FRAGMENT_HOME = "Footer_Home";
    public static final String EVENT_NAME_FOOTER_FRAGMENT_LEARN = "Footer_Learn";
    public static final String EVENT_NAME_FOOTER_FRAGMENT_QUIZ = "Footer_Quiz";
    public static final String EVENT_NAME_FOOTER_FRAGMENT_SEARCH = "Footer_Search";
    public static final String EVENT_NAME_FOOTER_FRAGMENT_HELPDESK = "Footer_Helpdesk";
    public static final String EVENT_NAME_FOOTER_FRAGMENT_MORE = "Footer_More";

    /**
     * Global mutable flag; it starts false on each process start and is not persisted.
     */
    public static boolean burger_menu_items_clicked = false;

    // tokens of the signed-in user, from the sign-in answer
    public static String ACCESSTOKENVAL;
    public static String REFRESHTOKENVAL;
    public static long ACCESSTOKENDURATION;
}
