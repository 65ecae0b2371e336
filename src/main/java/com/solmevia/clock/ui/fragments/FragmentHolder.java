/*
 * Wraps a single final reference to a BaseVMDialog fragment.
 */
package com.solmevia.clock.ui.fragments;

public final class FragmentHolder {
    public final BaseVMDialog fragment;

    public FragmentHolder(BaseVMDialog fragment) {
        this.fragment = fragment;
    }
}
