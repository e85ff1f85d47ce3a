/*
 * Holds one page of waypoints together with its title, its page number and a slot capacity worked
 * out from a row count at nine slots per row.
 */
package org.renralix.coordinator.utils;

import java.util.ArrayList;
import java.util.List;

public class Page {

    private String title;
    private int slotsPerPage;
    private int number;

    /**
     * The getter returns this list itself and the setter replaces it, so callers share it with
     * this page.
     */
    private List<Waypoint> waypoints;

    public Page(int rows, String title, int number){
        this.number = number;
        // A row has nine slots, so 6 rows gives 54.
        this.slotsPerPage = rows * 9;
        this.title = title;
        this.waypoints = new ArrayList<>();
    }
    public void setSlotsPerPage(int rows){
        slotsPerPage = rows * 9;
    }

    public int getSlotsPerPage(){
        return slotsPerPage;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public String getTitle(){
        return title;
    }

    public List<Waypoint> getWaypoints() {
        return waypoints;
    }

    /**
     * This is a linear, case-insensitive search by name, so "Home" and "home" count as the same
     * waypoint.
     */
    public boolean hasWaypoint(String name){
        for(Waypoint waypoint : waypoints){
            if(waypoint.getName().equalsIgnoreCase(name)){
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing checks for duplicates or compares the list size against slotsPerPage here.
     */
    public void addWaypoint(Waypoint waypoint){
        waypoints.add(waypoint);
    }

    public void setWaypoints(List<Waypoint> waypoints) {
        this.waypoints = waypoints;
    }

    public int getNumber(){
        return number;
    }
}
