/*
 * Declares a keyword search action and a way to clear it.
 */
package com.melbelia.esport.ui.main;

public interface ISearch {
    void search(String keyWord);
    void clean();
}
