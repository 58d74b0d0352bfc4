/*
 * Turns a FragmentType value into a new instance of the matching fragment class. Each call
 * constructs a fresh object, so callers that want to reuse a fragment must keep their own
 * reference. A type value that is not listed yields null.
 */
package com.baidu.newbridge.factory;

import com.baidu.newbridge.fragment.BaseFragment;
import com.baidu.newbridge.fragment.CommunFragment;
import com.baidu.newbridge.fragment.LeaveVisitorFragment;
import com.baidu.newbridge.fragment.MessageListFragment;
import com.baidu.newbridge.fragment.OnlineVisitorFragment;
import com.baidu.newbridge.fragment.SettingFragment;
import com.baidu.newbridge.fragment.StatisticsFragment2;
import com.baidu.newbridge.fragment.VoiceSelectFragment;

public class FragmentFactory {

    public static BaseFragment createFragment(BaseFragment.FragmentType ft) {
        BaseFragment fragment = null;
        // Seven types are mapped. Any other value leaves fragment null, and a null ft throws
        // NullPointerException at the switch.
        switch (ft) {
            case STATIS_FRAGMENT:
                // STATIS_FRAGMENT maps to StatisticsFragment2.
                fragment = new StatisticsFragment2();
                break;
            case COMMUN_FRAGMENT:
                fragment = new CommunFragment();
                break;
            case MSG_FRAGMENT:
                fragment = new MessageListFragment();
                break;
            case SET_FRAGMENT:
                fragment = new SettingFragment();
                break;
            case SET_SELECT_VOICE:
                fragment = new VoiceSelectFragment();
                break;
            case BROWSE_VISITOR:
                fragment = new OnlineVisitorFragment();
                break;
            case BROWSE_LEAVE_VISITOR:
                fragment = new LeaveVisitorFragment();
                break;
        }
        return fragment;
    }
}
