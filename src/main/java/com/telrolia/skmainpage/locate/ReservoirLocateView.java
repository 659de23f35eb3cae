/*
 * View contract for the reservoir picker: getReservoirDataSuccess receives each loaded list, and
 * the progress, dialog and toast methods are redeclared from ProgressView.
 */
package com.telrolia.skmainpage.locate;

import com.telrolia.skmainpage.db.model.Reservoir;

import java.util.List;

import ui.ProgressView;

public interface ReservoirLocateView extends ProgressView {
    void getReservoirDataSuccess(List<Reservoir> reservoirList);

    @Override
    void hideProgress();

    @Override
    void showMsgDialog(String msg);

    @Override
    void showProgress();

    @Override
    void showToast(String msg);
}
