/*
 * Declares ClocklibProvider as a SkyRangerProvider subclass that adds no members.
 */
package com.solmevia.clock.remotelib

import com.solmevia.skyranger.core.provider.SkyRangerProvider

class ClocklibProvider : SkyRangerProvider()
