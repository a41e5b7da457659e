package com.syvatro.live.control.curriculum.tt.english
