package com.syvatro.live.hq.control.curriculum.tt.englishKQYX.phonics
