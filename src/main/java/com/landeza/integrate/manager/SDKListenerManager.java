/*
 * One slot per kind of game callback, each replaced by its setter and returned as is by its
 * getter. Nothing here checks for null, so a getter returns null until its setter has run, and a
 * second set overwrites the first. The class never calls any callback itself.
 */
package com.landeza.integrate.manager;

import com.landeza.integrate.callback.GameAntiAddictionCallBack;
import com.landeza.integrate.callback.GameExitCallBack;
import com.landeza.integrate.callback.GameInitCallBack;
import com.landeza.integrate.callback.GameInviteCallBack;
import com.landeza.integrate.callback.GameLoginCallBack;
import com.landeza.integrate.callback.GameMallCallBack;
import com.landeza.integrate.callback.GameMallOpenCallBack;
import com.landeza.integrate.callback.GamePariseCallBack;
import com.landeza.integrate.callback.GamePayCallBack;
import com.landeza.integrate.callback.GameSetDataBack;
import com.landeza.integrate.callback.GameShareCallBack;
import com.landeza.integrate.callback.GameSubmitDataCallBack;
import com.landeza.integrate.callback.SDKChangeAccCallBack;

/**
 * Holds the game's callbacks for the current SDK session.
 */
public class SDKListenerManager {
    private GameInitCallBack initCallBack;
    private GameLoginCallBack loginCallBack;
    private GameExitCallBack exitCallBack;
    private GameInviteCallBack inviteCallBack;
    private GameShareCallBack shareCallBack;
    /**
     * No setter assigns this field, so getSubmitDataCallBack returns null for every instance.
     */
    private GameSubmitDataCallBack submitDataCallBack;
    private GameSetDataBack setDataBack;
    /**
     * GameAntiAddictionCallBack declares no methods, so the stored object can be handed out but
     * not called through this type.
     */
    private GameAntiAddictionCallBack antiAddictionCallBack;
    private GamePariseCallBack pariseCallBack;
    /**
     * Typed as the base pay callback, which also accepts a GameNewPayCallBack; reaching
     * payTransactionId needs an instanceof check and a cast.
     */
    private GamePayCallBack payCallBack;
    /**
     * Receives the single doSwitch signal; its accessor names keep the spelling changeAcount, so
     * search for that form.
     */
    private SDKChangeAccCallBack changeAcountCallBack;
    /**
     * Both mall callback types are method-less, so these two slots only store and return objects.
     */
    private GameMallCallBack gameMallCallBack;
    private GameMallOpenCallBack gameMallOpenCallBack;

    /**
     * Getters return the stored reference itself, so a caller gets the game's own object, not a
     * copy.
     */
    public GameInitCallBack getInitCallBack() {
        return initCallBack;
    }

    /**
     * Accepts null, which clears the slot.
     */
    public void setInitCallBack(GameInitCallBack initCallBack) {
        this.initCallBack = initCallBack;
    }

    public GameLoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    /**
     * A later login registration replaces the earlier callback, so only the most recently set one
     * is returned.
     */
    public void setLoginCallBack(GameLoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public GameExitCallBack getExitCallBack() {
        return exitCallBack;
    }

    public void setExitCallBack(GameExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    public GameInviteCallBack getInviteCallBack() {
        return inviteCallBack;
    }

    public void setInviteCallBack(GameInviteCallBack inviteCallBack) {
        this.inviteCallBack = inviteCallBack;
    }

    public GameShareCallBack getShareCallBack() {
        return shareCallBack;
    }

    public void setShareCallBack(GameShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    public GameSubmitDataCallBack getSubmitDataCallBack() {
        return submitDataCallBack;
    }

    public GameSetDataBack getSetDataBack() {
        return setDataBack;
    }

    public void setSetDataBack(GameSetDataBack setDataBack) {
        this.setDataBack = setDataBack;
    }

    public GameAntiAddictionCallBack getAntiAddictionCallBack() {
        return antiAddictionCallBack;
    }

    public void setAntiAddictionCallBack(GameAntiAddictionCallBack antiAddictionCallBack) {
        this.antiAddictionCallBack = antiAddictionCallBack;
    }

    public GamePariseCallBack getPariseCallBack() {
        return pariseCallBack;
    }

    public void setPariseCallBack(GamePariseCallBack pariseCallBack) {
        this.pariseCallBack = pariseCallBack;
    }

    public GamePayCallBack getPayCallBack() {
        return payCallBack;
    }

    /**
     * Any GamePayCallBack fits here, including plain ones that have no transaction id method.
     */
    public void setPayCallBack(GamePayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public SDKChangeAccCallBack getChangeAcountCallBack() {
        return changeAcountCallBack;
    }

    public void setChangeAcountCallBack(SDKChangeAccCallBack changeAcountCallBack) {
        this.changeAcountCallBack = changeAcountCallBack;
    }

    public GameMallCallBack getGameMallCallBack() {
        return gameMallCallBack;
    }

    public void setGameMallCallBack(GameMallCallBack gameMallCallBack) {
        this.gameMallCallBack = gameMallCallBack;
    }

    public GameMallOpenCallBack getGameMallOpenCallBack() {
        return gameMallOpenCallBack;
    }

    public void setGameMallOpenCallBack(GameMallOpenCallBack gameMallOpenCallBack) {
        this.gameMallOpenCallBack = gameMallOpenCallBack;
    }
}
