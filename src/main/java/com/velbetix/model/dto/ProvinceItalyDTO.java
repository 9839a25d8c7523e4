/*
 * Holds three public strings, name, code and region, with no logic.
 */
package com.velbetix.model.dto;

public class ProvinceItalyDTO {

    public String name;
    public String code;
    public String region;
}
