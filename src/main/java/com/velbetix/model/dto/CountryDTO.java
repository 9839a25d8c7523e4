/*
 * Holds two public strings, name and code, with no logic.
 */
package com.velbetix.model.dto;

public class CountryDTO {

    public String name;
    public String code;
}
