/*
 * Holds a user's extended profile in DataBean as flat String fields, one per item, covering body,
 * family, money, work and lifestyle answers. DataBean implements Serializable on its own, which
 * works because it is a static nested class with no reference to an outer object and every field
 * is a String, itself Serializable. Values are stored as given with no parsing or checks, so a
 * missing item reads null and a number such as height stays text.
 */
package com.fenretra.heartwish.ui.mall.entity;

import java.io.Serializable;

/**
 * A user's extended profile (marriage, business and life info). Its DataBean goes to the
 * info fragments as a Serializable argument "data".
 */
public class UserExtendBean {
    /**
     * The profile values as shown.
     */
    public static class DataBean implements Serializable {
        /**
         * A fixed serialVersionUID keeps the class version stable when fields are added; left
         * implicit, a change to the class could make reading an earlier serialized instance, such
         * as one saved with fragment arguments, fail with InvalidClassException.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Kept as text in the form it was given; no age is derived here.
         */
        private String birth;
        /**
         * height and weight are text without units, so parse before comparing: as strings "99"
         * sorts after "170".
         */
        private String height;
        private String weight;
        private String education;
        private String character;
        /**
         * Holds a value as shown, like the other fields, so parsing it as a number can fail; treat
         * it as text.
         */
        private String monthly_income;
        /**
         * house and house_name are set separately and no link between them is enforced; setting
         * one leaves the other unchanged.
         */
        private String house;
        private String house_name;
        private String vehicle;
        /**
         * love_history, only_child, family_situation, live_with_parents and registered_residence
         * are free text; no set of allowed values is defined here.
         */
        private String love_history;
        private String only_child;
        private String family_situation;
        private String live_with_parents;
        private String registered_residence;
        /**
         * hand_in_wages, deposit and keep_me are independent strings, and none is derived from
         * monthly_income.
         */
        private String hand_in_wages;
        private String deposit;
        private String keep_me;
        /**
         * A String, not a boolean, so a test must compare with equals against the exact expected
         * text, and a null value matches neither answer.
         */
        private String is_work;
        private String working_life;
        private String job_intention;
        private String recruit;
        /**
         * hobby through live hold lifestyle answers, each read and written on its own with no
         * shared state.
         */
        private String hobby;
        private String food;
        private String clothing;
        private String travel;
        private String skin;
        private String cleanliness;
        private String live;
        private String occ;

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getCharacter() {
            return character;
        }

        public void setCharacter(String character) {
            this.character = character;
        }

        public String getMonthly_income() {
            return monthly_income;
        }

        public void setMonthly_income(String monthly_income) {
            this.monthly_income = monthly_income;
        }

        public String getHouse() {
            return house;
        }

        public void setHouse(String house) {
            this.house = house;
        }

        public String getHouse_name() {
            return house_name;
        }

        public void setHouse_name(String house_name) {
            this.house_name = house_name;
        }

        public String getVehicle() {
            return vehicle;
        }

        public void setVehicle(String vehicle) {
            this.vehicle = vehicle;
        }

        public String getLove_history() {
            return love_history;
        }

        public void setLove_history(String love_history) {
            this.love_history = love_history;
        }

        public String getOnly_child() {
            return only_child;
        }

        public void setOnly_child(String only_child) {
            this.only_child = only_child;
        }

        public String getFamily_situation() {
            return family_situation;
        }

        public void setFamily_situation(String family_situation) {
            this.family_situation = family_situation;
        }

        public String getLive_with_parents() {
            return live_with_parents;
        }

        public void setLive_with_parents(String live_with_parents) {
            this.live_with_parents = live_with_parents;
        }

        public String getRegistered_residence() {
            return registered_residence;
        }

        public void setRegistered_residence(String registered_residence) {
            this.registered_residence = registered_residence;
        }

        public String getHand_in_wages() {
            return hand_in_wages;
        }

        public void setHand_in_wages(String hand_in_wages) {
            this.hand_in_wages = hand_in_wages;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getKeep_me() {
            return keep_me;
        }

        public void setKeep_me(String keep_me) {
            this.keep_me = keep_me;
        }

        public String getIs_work() {
            return is_work;
        }

        public void setIs_work(String is_work) {
            this.is_work = is_work;
        }

        public String getWorking_life() {
            return working_life;
        }

        public void setWorking_life(String working_life) {
            this.working_life = working_life;
        }

        public String getJob_intention() {
            return job_intention;
        }

        public void setJob_intention(String job_intention) {
            this.job_intention = job_intention;
        }

        public String getRecruit() {
            return recruit;
        }

        public void setRecruit(String recruit) {
            this.recruit = recruit;
        }

        public String getHobby() {
            return hobby;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public String getFood() {
            return food;
        }

        public void setFood(String food) {
            this.food = food;
        }

        public String getClothing() {
            return clothing;
        }

        public void setClothing(String clothing) {
            this.clothing = clothing;
        }

        public String getTravel() {
            return travel;
        }

        public void setTravel(String travel) {
            this.travel = travel;
        }

        public String getSkin() {
            return skin;
        }

        public void setSkin(String skin) {
            this.skin = skin;
        }

        public String getCleanliness() {
            return cleanliness;
        }

        public void setCleanliness(String cleanliness) {
            this.cleanliness = cleanliness;
        }

        public String getLive() {
            return live;
        }

        public void setLive(String live) {
            this.live = live;
        }

        /**
         * Returns the stored field directly, or null when nothing filled it.
         */
        public String getOcc() {
            return occ;
        }
    }
}
