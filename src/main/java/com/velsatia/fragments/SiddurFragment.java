package com.velsatia.fragments;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * Siddur tab: the fifth page of the home screen. The app gives it no content yet.
 */
public class SiddurFragment extends SherlockFragment {
}
