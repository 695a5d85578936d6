package com.aldevia.device_manage.ui.knowledge.adapter;

public class TabPagerAdapter {
}
