package com.evdavia.main.utilities;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class JSONUtils {

    /**
     * Returns a new array with the entries of the given one, sorted by the comparator.
     */
    @SuppressWarnings("unchecked")
    public static JSONArray sort(JSONArray array, Comparator comparator) {
        List<Object> entries = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            entries.add(array.opt(i));
        }
        Collections.sort(entries, comparator);
        return new JSONArray(entries);
    }
}
