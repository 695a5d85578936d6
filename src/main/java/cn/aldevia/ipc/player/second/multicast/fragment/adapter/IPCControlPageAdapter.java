/*
 * Pages a list of fragments: page i is the i-th fragment, and the page count is the list size.
 */
package cn.aldevia.ipc.player.second.multicast.fragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class IPCControlPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> playerModels;

    public IPCControlPageAdapter(FragmentManager fm, List<Fragment> playerModels) {
        super(fm);
        // The list is stored by reference, not copied.
        this.playerModels = playerModels;
    }


    @Override
    public Fragment getItem(int position) {
        return playerModels.get(position);
    }

    @Override
    public int getCount() {
        return playerModels.size();
    }
}
