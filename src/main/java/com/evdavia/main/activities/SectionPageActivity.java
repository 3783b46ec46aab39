/*
 * Screen that shows only the footer bar, inherited from FooterScreenActivity.
 */
package com.evdavia.main.activities;

public class SectionPageActivity extends FooterScreenActivity {
}
