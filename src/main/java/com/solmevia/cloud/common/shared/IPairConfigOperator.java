/*
 * Declares no methods, so implementing it adds no obligations; it serves only as a type.
 */
package com.solmevia.cloud.common.shared;

public interface IPairConfigOperator {
}
