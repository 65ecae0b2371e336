/*
 * Concrete subclass of WorldCitiesViewModel that adds nothing of its own.
 */
package com.solmevia.clock.viewmodels;

public final class DefaultWorldCitiesViewModel extends WorldCitiesViewModel {
}
